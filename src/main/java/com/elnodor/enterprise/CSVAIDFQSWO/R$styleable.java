package com.elnodor.enterprise.CSVAIDFQSWO;

public final class R$styleable {
    public static final int ActionsContentView_actions_layout = 3;
    public static final int ActionsContentView_actions_spacing = 2;
    public static final int ActionsContentView_content_layout = 4;
    public static final int ActionsContentView_shadow_drawable = 5;
    public static final int ActionsContentView_shadow_width = 6;
    public static final int ActionsContentView_spacing = 1;
    public static final int ActionsContentView_spacing_type = 0;
    public static final int HideContentView_hide_content_layout = 3;
    public static final int HideContentView_hide_footer_layout = 4;
    public static final int HideContentView_hide_header_layout = 2;
    public static final int HideContentView_hide_header_spacing = 1;
    public static final int HideContentView_hide_shadow_drawable = 5;
    public static final int HideContentView_hide_shadow_width = 6;
    public static final int HideContentView_hide_spacing = 0;
    public static final int[] actionsContentViewAttrs = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
    public static final int[] hideContentViewAttrs = {2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
}
