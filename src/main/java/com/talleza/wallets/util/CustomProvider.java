/*
 * Subclasses FileProvider without adding or overriding anything.
 */
package com.talleza.wallets.util;

import android.support.v4.content.FileProvider;

public class CustomProvider extends FileProvider {

}
