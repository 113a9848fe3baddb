/* Stand-in for Flipboard bottomsheet (com.flipboard.bottomsheet), which Maven Central does not
   serve: only the members this app calls, written from its callers. */
package com.flipboard.bottomsheet;

public interface OnSheetDismissedListener {

    /** Called after the sheet has been taken down. */
    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
