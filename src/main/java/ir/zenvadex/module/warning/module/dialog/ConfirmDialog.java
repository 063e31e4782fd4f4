/*
 * A confirmation dialog that shows a message with accept and cancel buttons and reports the
 * outcome through OnResaultListener. Each button records its result in mDialogResault and then
 * dismisses. dismiss reads that result to choose the callback, so any dismissal not caused by the
 * accept button, including a tap outside the dialog, ends in onCancel.
 */
package ir.zenvadex.module.warning.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import ir.zenvadex.Config;
import ir.zenvadex.library.FontChangeCrawler;

import ir.zenvadex.baas.R;

public class ConfirmDialog extends Dialog {

    public Context mContext;
    public OnResaultListener mListener;
    public String mMessage;
    /**
     * Starts as NONE, and only the accept button sets OK, so NONE and CANCEL both lead to onCancel
     * in dismiss.
     */
    public DialogResault mDialogResault = DialogResault.NONE;

    public Button cancel_button;
    public Button accept_button;
    public TextView message_text;


    public ConfirmDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void dismiss() {
        // Runs on every dismissal path, so each dismiss call invokes one of the two callbacks.
        // With no listener set, the dialog just closes.
        if (mDialogResault == DialogResault.OK) {
            if (mListener != null) mListener.onAccept();
        } else {
            if (mListener != null) mListener.onCancel();
        }


        super.dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.zenvadex_dialog_confirm);


        cancel_button = findViewById(R.id.cancel_button);
        accept_button = findViewById(R.id.accept_button);
        message_text = findViewById(R.id.message_text);
        // Applies a message passed to setMessage before the dialog was created, when the TextView
        // did not yet exist.
        message_text.setText(mMessage);

        // Uses the app's assets and the font from the core Config to restyle the views under
        // container_layout.
        FontChangeCrawler fontChanger = new FontChangeCrawler(mContext.getAssets(), Config.getInstance().getFont());
        fontChanger.replaceFonts((ViewGroup) findViewById(R.id.container_layout));


        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogResault = DialogResault.CANCEL;
                dismiss();
            }
        });

        accept_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogResault = DialogResault.OK;
                dismiss();
            }
        });
    }

    public enum DialogResault {
        OK,
        CANCEL,
        NONE,
    }

    public ConfirmDialog setListener(OnResaultListener listener) {
        mListener = listener;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        mMessage = message;
        // Before onCreate the view is null, so the text is only stored here and applied later in
        // onCreate.
        if (message_text != null)
            message_text.setText(mMessage);
        return this;
    }

    public interface OnResaultListener {
        void onAccept();

        void onCancel();
    }
}
