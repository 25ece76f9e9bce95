package base

/** The base of the ticket viewer. */
open class BaseTicketActivity : BaseActivity()
