package failure

/**
 * A failed result that a job reports or shows: [ApiError], [Offline], [Other], [PaymentFailure]
 * and the screens' own failures.
 */
interface Failure
