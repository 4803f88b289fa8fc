package cn.eltevia.runner.model;

/**
 * A server answer that tells whether the request succeeded.
 */
public interface IMsg {
    boolean isSuccess();
}
