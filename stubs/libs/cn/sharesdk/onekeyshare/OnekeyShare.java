// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), a sharing service that no registry
// serves. The setters store what is shared; show(Context) opens Android's share chooser (ACTION_SEND,
// text/plain) with the text and the url.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {
    private String text;
    private String url;

    /** There is no single sign-on here; nothing to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The image is ignored here, while ShareSDK shares it too.
     */
    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        context.startActivity(Intent.createChooser(send, null));
    }
}
