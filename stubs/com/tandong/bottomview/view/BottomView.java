// Stand-in for BottomView (com.tandong.bottomview), not served: the app only declares a field of this type (never
// made or called), so the stand-in is the empty type.
package com.tandong.bottomview.view;

public class BottomView {
}
