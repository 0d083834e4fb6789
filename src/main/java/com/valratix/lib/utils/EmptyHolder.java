/*
 * Has no fields and no methods; it only defines an empty type in this package.
 */
package com.valratix.lib.utils;

class EmptyHolder {
}
