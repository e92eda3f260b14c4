/*
 * Checks typed code text against an expected code on each edit and first passes the raw text to a
 * listener. It then reports a match as success, or a wrong four-character entry as an error. A
 * tick view is shown on a match, and a second view is shown only while there is no match.
 */
package org.dorretia.xhfincal.loginAndRegister.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import org.dorretia.lib.base.App;

public class CodeTextWatch  implements TextWatcher {
    private int VISIBLE_CODE = View.GONE;
    private View correctIcon;
    private String randomCode;
    private OnTextWatchModifyActionListener onTextWatchActionListener;
    private View next;

    public CodeTextWatch(View correctIcon, View next){
        this.correctIcon = correctIcon;
        this.next = next;
    }

    /**
     * A null code reads as an empty string, so the comparison below cannot throw.
     */
    public String getRandomCode() {
        return randomCode==null?"":randomCode;
    }

    public void setRandomCode(String randomCode) {
        this.randomCode = randomCode;
    }

    public void setOnTextWatchActionListener(OnTextWatchModifyActionListener onTextWatchActionListener){
        this.onTextWatchActionListener = onTextWatchActionListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (App.DEBUG) Log.e(getClass().getSimpleName(), s.toString());

        if(onTextWatchActionListener!=null)
            onTextWatchActionListener.onTextChanged(s.toString());

        // The match ignores case, so an expected aB3d accepts AB3D.
        VISIBLE_CODE = getRandomCode().equalsIgnoreCase(s.toString()) ?View.VISIBLE:View.GONE;

        if(VISIBLE_CODE==View.VISIBLE && onTextWatchActionListener!=null){
            onTextWatchActionListener.showSuccess();
        }else{
            // A mismatch gives an error only at exactly four characters; three or five characters
            // give no callback at all.
            if(s.length()==4){
                if(onTextWatchActionListener!=null){
                    onTextWatchActionListener.showErrorAction();
                }
            }
        }
        if(correctIcon!=null) {
            correctIcon.setVisibility(VISIBLE_CODE);

            if(null !=next){
                next.setVisibility(correctIcon.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            }
        }
    }
}
