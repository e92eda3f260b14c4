// Stand-in for czxing's scan screen (me.devilsen.czxing.view): there is no camera, so it scans nothing and
// reports no result; it shows the title and notice and, when the album is on, a button that hands over to
// the album delegate, whose picked image comes back through onSelectData.
package me.devilsen.czxing.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScanActivity extends Activity {
    public static final String EXTRA_TITLE = "czxing.title";
    public static final String EXTRA_NOTICE = "czxing.notice";
    public static final String EXTRA_ALBUM = "czxing.album";
    public static final String EXTRA_MASK = "czxing.mask";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(intent.getIntExtra(EXTRA_MASK, Color.BLACK));
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(EXTRA_TITLE));
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        root.addView(title);
        TextView notice = new TextView(this);
        notice.setText(intent.getStringExtra(EXTRA_NOTICE));
        notice.setTextColor(Color.WHITE);
        root.addView(notice);
        if (intent.getBooleanExtra(EXTRA_ALBUM, false)) {
            Button album = new Button(this);
            album.setText("相册");
            album.setOnClickListener(v -> {
                ScanActivityDelegate.OnClickAlbumDelegate delegate = ScanActivityDelegate.getInstance().onClickAlbumDelegate;
                if (delegate != null) delegate.onClickAlbum(this);
            });
            root.addView(album);
        }
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ScanActivityDelegate.OnClickAlbumDelegate delegate = ScanActivityDelegate.getInstance().onClickAlbumDelegate;
        if (resultCode == RESULT_OK && data != null && delegate != null) delegate.onSelectData(requestCode, data);
    }
}
