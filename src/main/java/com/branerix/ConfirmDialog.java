/*
 * Two-button message dialog built on the non-cancelable base, so it stays open until a
 * DialogBehavior callback closes it. The constructor inflates the layout, wires the confirm and
 * cancel clicks to the behavior, and then sets the text. The hide methods return this, so they can
 * be chained after construction.
 */
package com.branerix;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenledor.R;

public class ConfirmDialog extends BaseDialog {

    TextView vmsg;
    Button vconfirm, vcancel;

    public ConfirmDialog(Context context, String msg, DialogBuilder.DialogBehavior dialogBehavior) {
        super(context, msg, dialogBehavior);

        // The views are looked up only after setContentView, because findViewById before it
        // returns null and the listener setup below would throw.
        this.setContentView(R.layout.dialog_confirm);

        vmsg = (TextView)findViewById(R.id.vmsg);
        vconfirm = (Button)findViewById(R.id.vconfirm);
        vcancel = (Button)findViewById(R.id.vcancel);

        vconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 // A null behavior leaves both buttons inert, and since the base dialog is
                 // non-cancelable, the user then has no way to close it.
                 if(dialogBehavior!=null)
                    dialogBehavior.onConfirm(ConfirmDialog.this);
            }
        });
        vcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  if(dialogBehavior!=null)
                     dialogBehavior.onCancel(ConfirmDialog.this);
            }
        });

        vmsg.setText(msg);

    }

    /**
     * The null check covers a layout without this button; either hide method can run before
     * show().
     */
    public ConfirmDialog hideCancelButton(){
       if(vcancel != null)
           vcancel.setVisibility(View.GONE);

       return this;
    }

    public ConfirmDialog hideConfirmButton(){
        if(vconfirm != null)
            vconfirm.setVisibility(View.GONE);

        return this;
    }
}
