/*
 * Draws a score string such as "3.5" as a row of images. Each whole point gives one full image,
 * the first decimal digit picks one partial image, and empty images pad the row to five. Each
 * setScore call empties the row and builds it again from new ImageViews.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorromex.lmm.R;

public class ScoreView extends LinearLayout {

    /**
     * One shared layout params object; every image in the row is added with it at wrap-content
     * size.
     */
    private LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    private Context mContext;


    private ImageView mImgZero;
    private ImageView mImgOne;
    private ImageView mImgThree;
    private ImageView mImgFive;
    private ImageView mImgSix;
    private ImageView mImgEight;
    private ImageView mImgTen;

    public ScoreView(Context context) {
        super(context);
        mContext = context;
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ScoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //直接以字符串的方式传进来   "1.0" "3.5"   直接依次添加图片填满即可
    public void setScore(String grade) {
        // Exactly "0" is shown the same as "0.0".
        if (grade.equals("0")) {
            grade = "0.0";
        }
        // Clearing first makes repeated calls replace the previous row rather than append to it.
        // grade must be non-null, since equals is called on it above.
        removeAllViews();
        initImg();
        // The text before the dot sets the whole points and the text after it the partial image.
        // With no dot the suffix is empty and no partial image is added.
        String[] parts = grade.split("\\.");
        String prefix = parts[0];
        String suffix = parts.length > 1 ? parts[1] : "";

        // A whole part of 0 adds one empty image rather than none, 1 to 5 add that many full
        // images, and any other value adds nothing.
        if ("0".equals(prefix)) {
            addZero();
        } else if ("1".equals(prefix)) {
            addTen();
        } else if ("2".equals(prefix)) {
            addTen();
            addTen();
        } else if ("3".equals(prefix)) {
            addTen();
            addTen();
            addTen();
        } else if ("4".equals(prefix)) {
            addTen();
            addTen();
            addTen();
            addTen();
        } else if ("5".equals(prefix)) {
            addTen();
            addTen();
            addTen();
            addTen();
            addTen();
        }

        // Only a single digit after the dot matches: "3.5" adds the middle image, while "3.0" or a
        // longer suffix such as "3.25" adds none.
        if ("1".equals(suffix) || "2".equals(suffix)) {
            addView(mImgOne);
        } else if ("3".equals(suffix) || "4".equals(suffix)) {
            addView(mImgThree);
        } else if ("5".equals(suffix)) {
            addView(mImgFive);
        } else if ("6".equals(suffix) || "7".equals(suffix)) {
            addView(mImgSix);
        } else if ("8".equals(suffix) || "9".equals(suffix)) {
            addView(mImgEight);
        }

        //如果只有一张的话
        if (getChildCount() == 1) {
            // This chain pads the row to five. For example, "3.5" gives three full images and one
            // partial, four in all, so one empty image follows. "0.0" gives one empty image plus
            // four more. A row of five, as from "5.0", or of none, as from "7.0", is left as it
            // is.
            addZero();
            addZero();
            addZero();
            addZero();
            //如果有两张的话
        } else if (getChildCount() == 2) {
            addZero();
            addZero();
            addZero();
            //如果有三张的话
        } else if (getChildCount() == 3) {
            addZero();
            addZero();
            //如果有四张的话
        } else if (getChildCount() == 4) {
            addZero();
        }

    }

    /**
     * Builds new partial images for this call, each with 2 px of right padding that spaces the
     * row.
     */
    private void initImg() {

        mImgOne = new ImageView(mContext);
        mImgOne.setLayoutParams(params);
        mImgOne.setImageResource(R.mipmap.evaluate_one_two);
        mImgOne.setPadding(0, 0, 2, 0);

        mImgThree = new ImageView(mContext);
        mImgThree.setLayoutParams(params);
        mImgThree.setImageResource(R.mipmap.evaluate_three_four);
        mImgThree.setPadding(0, 0, 2, 0);

        mImgFive = new ImageView(mContext);
        mImgFive.setLayoutParams(params);
        mImgFive.setImageResource(R.mipmap.evaluate_five);
        mImgFive.setPadding(0, 0, 2, 0);


        mImgSix = new ImageView(mContext);
        mImgSix.setLayoutParams(params);
        mImgSix.setImageResource(R.mipmap.evaluate_six_seven);
        mImgSix.setPadding(0, 0, 2, 0);

        mImgEight = new ImageView(mContext);
        mImgEight.setLayoutParams(params);
        mImgEight.setImageResource(R.mipmap.evaluate_eight_nine);
        mImgEight.setPadding(0, 0, 2, 0);
    }

    /**
     * Makes a new view on every call because one view cannot be added to the row twice; mImgTen
     * only holds the latest one.
     */
    private void addTen() {
        mImgTen = new ImageView(mContext);
        mImgTen.setLayoutParams(params);
        mImgTen.setImageResource(R.mipmap.evaluate_ten);
        mImgTen.setPadding(0, 0, 2, 0);
        addView(mImgTen);
    }

    /**
     * Like addTen but with the empty image; it serves both a zero whole part and the padding.
     */
    private void addZero() {
        mImgZero = new ImageView(mContext);
        mImgZero.setLayoutParams(params);
        mImgZero.setImageResource(R.mipmap.evaluate_zero);
        mImgZero.setPadding(0, 0, 2, 0);
        addView(mImgZero);
    }
}
