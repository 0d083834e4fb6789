/*
 * Package-private interface with no members, so implementing it adds nothing.
 */
package com.minerix.dvrecord.view;

interface ViewFlag {
}
