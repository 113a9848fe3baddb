/*
 * Keeps the entered digits in one StringBuilder and redraws all six boxes from it after every
 * change. Key and box views are found once in the constructor through fixed id arrays, so later
 * code only reads password and boxes. Short clicks arrive through the OnClickListener set here,
 * while the long press on delete is wired by ButterKnife.bind from its annotation.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnLongClick;

import com.dorromex.lmm.R;

/**
 * Pay-password keypad: six masked boxes over a 0-9 keypad with a delete key. A tap on delete
 * removes the last digit, a long press clears them all. Not a View itself: getView() is the
 * inflated keypad.
 */
public class PayPasswordView implements View.OnClickListener {
    private static final int PASSWORD_LENGTH = 6;
    /**
     * A key's position in this array is the digit it types: pay_keyboard_7 sits at index 7, so
     * onClick appends 7.
     */
    private static final int[] KEY_IDS = {
            R.id.pay_keyboard_0, R.id.pay_keyboard_1, R.id.pay_keyboard_2, R.id.pay_keyboard_3,
            R.id.pay_keyboard_4, R.id.pay_keyboard_5, R.id.pay_keyboard_6, R.id.pay_keyboard_7,
            R.id.pay_keyboard_8, R.id.pay_keyboard_9
    };
    private static final int[] BOX_IDS = {
            R.id.pay_box_1, R.id.pay_box_2, R.id.pay_box_3, R.id.pay_box_4, R.id.pay_box_5, R.id.pay_box_6
    };

    private final View view;
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private final StringBuilder password = new StringBuilder();

    public PayPasswordView(Context context) {
        // Inflated with no parent, so the caller decides where getView() is attached.
        view = LayoutInflater.from(context).inflate(R.layout.own_view_pay_password, null);
        ButterKnife.bind(this, view);
        for (int i = 0; i < KEY_IDS.length; i++) {
            view.findViewById(KEY_IDS[i]).setOnClickListener(this);
        }
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            boxes[i] = view.findViewById(BOX_IDS[i]);
        }
        view.findViewById(R.id.pay_keyboard_del).setOnClickListener(this);
    }

    public View getView() {
        return view;
    }

    /**
     * @return the digits entered so far (at most six)
     */
    public String getPassword() {
        return password.toString();
    }

    @Override
    public void onClick(View v) {
        // Delete on an empty password does nothing, and a digit is ignored once six are held.
        // Example: with 12 held, key 5 gives 125 and boxes one to three show a bullet.
        if (v.getId() == R.id.pay_keyboard_del) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PASSWORD_LENGTH) {
            for (int i = 0; i < KEY_IDS.length; i++) {
                if (KEY_IDS[i] == v.getId()) {
                    password.append(i);
                }
            }
        }
        refreshBoxes();
    }

    @OnLongClick(R.id.pay_keyboard_del)
    public boolean onLongClick(View v) {
        password.setLength(0);
        refreshBoxes();
        return true;
    }

    private void refreshBoxes() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Every box is rewritten, so after a delete the box past the new length is emptied
            // again.
            boxes[i].setText(i < password.length() ? "●" : "");
        }
    }
}
