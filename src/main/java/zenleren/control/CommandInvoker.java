package zenleren.control;

/**
 * Generic command entry point; the meaning of the result depends on type.
 */
public interface CommandInvoker {
    /**
     * @param type   命令类型
     * @param extras 参数列表
     */
    Object invoke(int type, Object... extras);
}
