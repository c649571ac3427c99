package com.elnodor.enterprise.CSVAIDFQSWO;

public final class R$style {
    public static final int AnimationActivity = 2131427335;
    public static final int AppBaseTheme = 2131427328;
    public static final int AppTheme = 2131427329;
    public static final int ThemeActivity = 2131427334;
    public static final int Theme_Translucence = 2131427333;
    public static final int Theme_UMDefault = 2131427344;
    public static final int Theme_UMDialog = 2131427343;
    public static final int feedback_tab_text_style = 2131427331;
    public static final int feedback_text_style = 2131427332;
    public static final int loading_small = 2131427330;
    public static final int umeng_socialize_action_bar_item_im = 2131427337;
    public static final int umeng_socialize_action_bar_item_tv = 2131427338;
    public static final int umeng_socialize_action_bar_itemlayout = 2131427336;
    public static final int umeng_socialize_dialog_anim_fade = 2131427342;
    public static final int umeng_socialize_dialog_animations = 2131427341;
    public static final int umeng_socialize_popup_dialog = 2131427340;
    public static final int umeng_socialize_popup_dialog_anim = 2131427339;
    public static final int umeng_xp_dialog_animations = 2131427352;
    public static final int umeng_xp_dialog_but = 2131427348;
    public static final int umeng_xp_dialog_cancel = 2131427350;
    public static final int umeng_xp_dialog_download = 2131427349;
    public static final int umeng_xp_dialog_download_window = 2131427351;
    public static final int umeng_xp_download_but = 2131427346;
    public static final int umeng_xp_grad_but = 2131427345;
    public static final int umeng_xp_more_but = 2131427347;
}
