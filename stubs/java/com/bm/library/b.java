// Stand-in for the PhotoView library (not served): told the rotation that the two-finger detector (c) measured.
package com.bm.library;

public interface b {

    void a(float degrees, float focusX, float focusY);
}
