/*
 * Runs a float property animation on a View from a fluent AnimationConfig: the config picks the
 * property, the first two values as start and end, the duration, the interpolator and whether to
 * loop forever, and startAnimation turns it into an ObjectAnimator. The last animator started is
 * kept in one static field, so pauseAnimation only reaches the most recent animation across all
 * views.
 */
package com.Priverel.PartyHistoryMuseum.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 用于执行属性动画，包含参数配置
 */
public class ObjectAnimatorUtils {
    /**
     * Shared by startAnimation and pauseAnimation; each start overwrites it, leaving earlier
     * animators running but no longer reachable here.
     */
    private static ObjectAnimator animator;
    public static class AnimationConfig{
        /**
         * 动画的起止值，只使用前两个值
         * */
        private float []values;
        /****用于设定动画的行为****/
        private int duration = 1000;
        private Interpolator interpolator = new LinearInterpolator();
        /**
         * factor has no setter, so the accelerate and decelerate interpolators are always built
         * with 1, the plain quadratic curve.
         */
        private float factor = 1f;
        /****用于设定动画属性****/
        private String property = "translationY";
        private String[] properties = {"translationY","translationX","alpha","rotation","scaleX"};

        private boolean repeat = false;

        public AnimationConfig(){

        }
        /**
         * @param duration 动画时长，ms级
         * */
        public AnimationConfig setDuration(int duration){
            this.duration = duration;
            return this;
        }
        /**
         * @param repeat 是否反复动画
         * */
        public AnimationConfig setRepeat(boolean repeat){
            this.repeat = repeat;
            return this;
        }
        /**
         *
         * @param values 
         *  动画的起止值，只使用前两个值
         */
        public AnimationConfig setValues(float... values){
            // The varargs array is kept as given; startAnimation reads indexes 0 and 1, so at
            // least two values are needed and any after them are ignored.
            this.values = values;
            return this;
        }
        public boolean isRepeat(){
            return this.repeat;
        }
        public int getDuration() {
            return duration;
        }
        /**
         * @param num 0线性，1加速，2减速，3弹跳，其他值不改变
         * */
        public AnimationConfig setInterpolator(int num){
            // Each call builds a new interpolator; setInterpolator(5), for example, falls to
            // default and keeps whatever was set before, initially linear.
            switch(num){
                case 0:
                    this.interpolator = new LinearInterpolator();
                    break;
                case 1:
                    this.interpolator = new AccelerateInterpolator(factor);
                    break;
                case 2:
                    this.interpolator = new DecelerateInterpolator(factor);
                    break;
                case 3:
                    this.interpolator = new BounceInterpolator();
                    break;
                default:
                    break;
            }
            return this;
        }
        public Interpolator getInterpolator(){
            return this.interpolator;
        }
        /**
         * @param i
         *  动画属性对应的数组序号，详情查看成员数组properties
         *
         */
        public AnimationConfig setPropertyIndex(int i){
            // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException; setPropertyIndex(2),
            // for example, selects "alpha".
            property = properties[i];
            return this;
        }
        public String getProperty(){
            return property;
        }
        public float[] getValues(){
            return this.values;
        }
    }
    /**
     * 执行属性动画
     * @param target
     *  执行动画的对象
     * @param animationConfig
     *  动画配置对象
     * */
    public static void startAnimation(View target, AnimationConfig animationConfig){
        // If setValues was never called, getValues() is null and this throws NullPointerException;
        // with a single value it throws ArrayIndexOutOfBoundsException.
        animator = ObjectAnimator.ofFloat(target,animationConfig.getProperty(),
                animationConfig.getValues()[0],
                animationConfig.getValues()[1]);
        animator.setDuration(animationConfig.getDuration());
        //set interpolator
        animator.setInterpolator(animationConfig.getInterpolator());
        //set repeat flag
        if(animationConfig.isRepeat()){
            // INFINITE with RESTART replays from the start value each cycle instead of reversing;
            // without repeat the animation runs once.
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
        }
        //执行
        animator.start();
    }
    public static void pauseAnimation(){
        // ValueAnimator.pause exists only from API 19. On older versions, or before any
        // startAnimation, this call does nothing.
        if (animator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            animator.pause();
        }
    }

}
