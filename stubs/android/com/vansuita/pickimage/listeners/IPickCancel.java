// Stand-in for the PickImage library (com.vansuita.pickimage, not served by the registry): told when
// the cancel button of PickImageDialog is pressed. Own code, written from its callers.
package com.vansuita.pickimage.listeners;

public interface IPickCancel {
    void onCancelClick();
}
