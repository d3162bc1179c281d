/*
 * Read-only mini-program version record filled by parsing.
 */
package com.talleza.wallets.mvp.model.mine;

/**
 * Current version of a mini-program: the package is downloaded from link and unpacked under
 * program_pkg_name whenever version differs from the one stored.
 */
public class WeexAppUpdateBean {

    private String program_name;
    private String program_pkg_name;
    /**
     * A string, so a change is detected by text comparison, not by numeric order.
     */
    private String version;
    private String link;

    public String getProgram_name() {
        return program_name;
    }

    public String getProgram_pkg_name() {
        return program_pkg_name;
    }

    public String getVersion() {
        return version;
    }

    public String getLink() {
        return link;
    }
}
