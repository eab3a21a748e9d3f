/*
 * Stand-in for the native library ApkPatchLibrary (the bspatch code behind
 * com.cundong.utils.PatchUtils). Empty on purpose: HotUpdateManager only loads it, and the
 * Java stand-in of PatchUtils does the patching with jbsdiff.
 */
