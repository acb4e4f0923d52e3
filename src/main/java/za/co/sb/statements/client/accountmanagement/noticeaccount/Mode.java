/*
 * Two bare states, ACTIVE and PASSIVE, with no fields or behaviour.
 */
package za.co.sb.statements.client.accountmanagement.noticeaccount;

enum Mode {
	ACTIVE, PASSIVE;
}
