package base

/** The base of the image and video viewers. */
open class BaseViewerActivity : BaseActivity()
