/* Stand-in for the Hyphenate chat SDK's EMOptions (not served): the options EMClient is initialised with; the in-memory client needs none. */
package com.hyphenate.chat;

public class EMOptions {
    public EMOptions() {
    }
}
