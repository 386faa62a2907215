/*
 * Single-button message dialog. It inflates its layout, shows the message and forwards the confirm
 * click to the given behavior, which must close it because the base dialog is non-cancelable.
 */
package com.branerix;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenledor.R;

public class HintDialog extends BaseDialog {

    TextView vmsg;
    Button vconfirm;

    public HintDialog(Context context, String msg, DialogBuilder.DialogBehavior dialogBehavior) {
        super(context, msg, dialogBehavior);

        this.setContentView(R.layout.dialog_hint);

        vmsg = (TextView)findViewById(R.id.vmsg);
        vconfirm = (Button)findViewById(R.id.vconfirm);

        vconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null behavior the button does nothing.
                if(dialogBehavior!=null)
                    dialogBehavior.onConfirm(HintDialog.this);
            }
        });

        vmsg.setText(msg);
    }
}
