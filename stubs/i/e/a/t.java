// Stand-in for the image loader under its obfuscated name: it hands each load on to Picasso.
package i.e.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class t {
    private final Picasso picasso;

    public t(Context context) {
        picasso = new Picasso.Builder(context).build();
    }

    public void a(String url, ImageView view, Object tag) {
        picasso.load(url).tag(tag).into(view);
    }

    public void a(Object tag) {
        picasso.cancelTag(tag);
    }
}
