/*
 * The three states an invitation can be in.
 */
package app.conversations

enum class InvitationStatus {
  REQUEST,
  REJECTED,
  ACCEPTED
}
