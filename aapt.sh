#!/usr/bin/env bash
# Puts each AAR's classes on the class paths and makes R and target/resources.ap_ from src/main/res
# and the AARs' resources with Debian's aapt.
set -e
mkdir -p target/aar target/classes target/generated-sources/r target/tmp
res=() pkgs=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename $aar .aar)
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d target/classes
  [ -d $dir/res ] || continue
  find $dir/res -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
  res+=(-S $dir/res) pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
