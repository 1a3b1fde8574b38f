#!/usr/bin/env bash
# Puts each AAR's classes on the class paths and makes R and target/resources.ap_ from src/main/res
# and the AARs' resources with Debian's aapt.
set -e
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/tmp
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] || continue
  find $d/res -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
  res+=(-S $d/res) pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages $(IFS=:; echo "${pkgs[*]}") -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
