package image.compress.naming;

/**
 * Names the output file of each compression.
 */
public interface FileNameGenerator {

    /**
     * A name not handed out before in this process.
     */
    String generate();
}
