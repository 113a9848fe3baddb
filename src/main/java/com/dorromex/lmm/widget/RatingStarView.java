/*
 * A five-star rating picker with a text label. Tapping star n shows the chosen image on the first
 * n stars and the base star image on the rest. It also shows commentStr[n], and getPosition then
 * returns n. It starts with five stars and the last label, and the chosen image or the label color
 * can be changed afterwards.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;

/**
 * Description:星级评价控件
 */
public class RatingStarView extends LinearLayout implements View.OnClickListener {

    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;
    private ImageView ivFour;
    private ImageView ivFive;
    private TextView tvComment;

    /**
     * Labels indexed by star count 1 to 5; index 0 is a blank entry so position can be used as the
     * index directly.
     */
    private String[] commentStr = new String[]{"", "非常差", "差", "一般", "好", "非常好"};
    /**
     * Star count from 1 to 5; starts at 5, matching the all-lit initial display.
     */
    private int position = 5;
    /**
     * Drawable for lit stars, replaceable through setChooseRatingImage.
     */
    private int ratingResource=R.mipmap.order_evaluate_star_on;

    public RatingStarView(Context context) {
        super(context);
        initView(context);
    }

    public RatingStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RatingStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.rating_star, this);
        ivOne = (ImageView) view.findViewById(R.id.iv_one);
        ivTwo = (ImageView) view.findViewById(R.id.iv_two);
        ivThree = (ImageView) view.findViewById(R.id.iv_three);
        ivFour = (ImageView) view.findViewById(R.id.iv_four);
        ivFive = (ImageView) view.findViewById(R.id.iv_five);
        tvComment = (TextView) view.findViewById(R.id.tv_comment);

        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        ivFour.setOnClickListener(this);
        ivFive.setOnClickListener(this);

        setDefaultView();
    }

    /**
     * Lights all five stars with ratingResource and shows the label for the current position;
     * position itself is not changed.
     */
    private void setDefaultView() {
        ivOne.setImageResource(ratingResource);
        ivTwo.setImageResource(ratingResource);
        ivThree.setImageResource(ratingResource);
        ivFour.setImageResource(ratingResource);
        ivFive.setImageResource(ratingResource);
        tvComment.setText(commentStr[position]);
    }

    @Override
    public void onClick(View v) {
        // All stars go back to the base image first, so each case only lights stars 1 to n. For
        // example, tapping iv_three sets position 3, lights stars one to three, leaves four and
        // five plain and shows commentStr[3].
        resetRating();
        switch (v.getId()) {
            case R.id.iv_one:
                position = 1;
                ivOne.setImageResource(ratingResource);
                break;
            case R.id.iv_two:
                position = 2;
                ivOne.setImageResource(ratingResource);
                ivTwo.setImageResource(ratingResource);
                break;
            case R.id.iv_three:
                position = 3;
                ivOne.setImageResource(ratingResource);
                ivTwo.setImageResource(ratingResource);
                ivThree.setImageResource(ratingResource);
                break;
            case R.id.iv_four:
                position = 4;
                ivOne.setImageResource(ratingResource);
                ivTwo.setImageResource(ratingResource);
                ivThree.setImageResource(ratingResource);
                ivFour.setImageResource(ratingResource);
                break;
            case R.id.iv_five:
                position = 5;
                ivOne.setImageResource(ratingResource);
                ivTwo.setImageResource(ratingResource);
                ivThree.setImageResource(ratingResource);
                ivFour.setImageResource(ratingResource);
                ivFive.setImageResource(ratingResource);
                break;
        }
        // position is only ever assigned 1 to 5, or starts at 5, so this index stays within the
        // array.
        tvComment.setText(commentStr[position]);
    }

    private void resetRating() {
        ivOne.setImageResource(R.mipmap.order_evaluate_star);
        ivTwo.setImageResource(R.mipmap.order_evaluate_star);
        ivThree.setImageResource(R.mipmap.order_evaluate_star);
        ivFour.setImageResource(R.mipmap.order_evaluate_star);
        ivFive.setImageResource(R.mipmap.order_evaluate_star);
    }

    public int getPosition() {
        return position;
    }

    /**
     * resource is a drawable id; all five stars are redrawn with it at once.
     */
    public void setChooseRatingImage(int resource) {
        ratingResource=resource;
        setDefaultView();
    }

    /**
     * resource is a color resource id, resolved through getResources. The call to setDefaultView
     * also relights all five stars.
     */
    public void setCommentTextColor(int resource) {
        tvComment.setTextColor(getResources().getColor(resource));
        setDefaultView();
    }
}
