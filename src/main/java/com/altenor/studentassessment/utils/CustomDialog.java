/*
 * Shows a title-less dialog with Hindi and English radio buttons and an OK label: tapping a
 * checked button toasts the language, and OK dismisses the dialog.
 */
package com.altenor.studentassessment.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.altenor.studentassessment.R;

public class CustomDialog extends Dialog {

    public Context context;
    public Dialog dialog;

    @Nullable
    @BindView(R.id.rbHindi)
    public RadioButton rbHindi;

    @Nullable
    @BindView(R.id.rbEnglish)
    public RadioButton rbEnglish;

    @Nullable
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;

    @Nullable
    @BindView(R.id.tvOk)
    public TextView tvOk;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which in turn must come before
        // bind, because binding searches the window's decor view for the ids.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        ButterKnife.bind(this);
    }


    @Optional
    @OnClick({R.id.rbHindi, R.id.rbEnglish})
    public void onRadioButtonClicked(RadioButton view) {
        // Is the button now checked?
        boolean checked = view.isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.rbHindi:
                // A toast appears only when the clicked button ends up checked.
                if (checked)
                     Toast.makeText(context, "Hindi selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rbEnglish:
                 if (checked)
                    Toast.makeText(context, "English selected", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Optional
    @OnClick(R.id.tvOk)
    public void onOkClick() {
        dismiss();
    }

}
