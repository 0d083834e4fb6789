/*
 * Empty package-private class with no members.
 */
package com.xt.common.network;

class HttpPlaceholder {

}
