package zalnomex.myphotophonedialer.util;

/**
 * Element type of QuickAction's action list; the popup's options themselves come from its
 * arr_options.
 */
public class ActionItem {
}
