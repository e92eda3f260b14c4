// Stand-in for czxing's Scanner (me.devilsen.czxing): sets up and opens the scan screen (view.ScanActivity,
// which has no camera). Frame colours, sizes, scan mode and flash settings have nothing to draw on and are
// not kept.
package me.devilsen.czxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import java.util.List;

import me.devilsen.czxing.view.ScanActivity;
import me.devilsen.czxing.view.ScanActivityDelegate;

public class Scanner {
    private final Context context;
    private String title;
    private String noticeText;
    private boolean showAlbum;
    private int maskColor = Color.BLACK;

    private Scanner(Context context) {
        this.context = context;
    }

    public static Scanner with(Context context) {
        return new Scanner(context);
    }

    public Scanner setMaskColor(int color) {
        maskColor = color;
        return this;
    }

    /**
     * The colour is dropped in this stub, unlike czxing, which draws the border of the scan frame
     * in it.
     */
    public Scanner setBorderColor(int color) {
        return this;
    }

    public Scanner setBorderSize(int size) {
        return this;
    }

    public Scanner setCornerColor(int color) {
        return this;
    }

    public Scanner setScanLineColors(List<Integer> colors) {
        return this;
    }

    public Scanner setScanMode(int mode) {
        return this;
    }

    public Scanner setTitle(String title) {
        this.title = title;
        return this;
    }

    public Scanner showAlbum(boolean show) {
        showAlbum = show;
        return this;
    }

    public Scanner setScanNoticeText(String text) {
        noticeText = text;
        return this;
    }

    public Scanner setFlashLightInvisible() {
        return this;
    }

    public Scanner setOnClickAlbumDelegate(ScanActivityDelegate.OnClickAlbumDelegate delegate) {
        ScanActivityDelegate.getInstance().setOnClickAlbumDelegate(delegate);
        return this;
    }

    public Scanner setOnScanResultDelegate(ScanActivityDelegate.OnScanDelegate delegate) {
        ScanActivityDelegate.getInstance().setScanResultDelegate(delegate);
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ScanActivity.class)
                .putExtra(ScanActivity.EXTRA_TITLE, title)
                .putExtra(ScanActivity.EXTRA_NOTICE, noticeText)
                .putExtra(ScanActivity.EXTRA_ALBUM, showAlbum)
                .putExtra(ScanActivity.EXTRA_MASK, maskColor);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
