/*
 * One-method callback handing the clicked position over as an int.
 */
package com.quatetia.interfaces;

public interface DialogClickListener {
    void onDialogClick(int position);
}
