/*
 * Checked exception type that adds nothing to Exception and declares no members.
 */
package com.minerix.dvrecord.error;

public class RequestError extends Exception {
}
