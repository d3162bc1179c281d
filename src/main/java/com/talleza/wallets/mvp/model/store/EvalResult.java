package com.talleza.wallets.mvp.model.store;

/**
 * Reply to a submitted evaluation; success is carried by the envelope, the body is not read.
 */
public class EvalResult {
}
