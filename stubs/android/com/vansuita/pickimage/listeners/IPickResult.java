// Stand-in for the PickImage library (com.vansuita.pickimage, not served by the registry): receives
// the image picked in PickImageDialog. Own code, written from its callers.
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

public interface IPickResult {
    void onPickResult(PickResult result);
}
