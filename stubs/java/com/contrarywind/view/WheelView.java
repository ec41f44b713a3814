// Stand-in for the wheel picker library's WheelView: only the divider type the pickers are configured with.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType { FILL, WRAP, CIRCLE }
}
