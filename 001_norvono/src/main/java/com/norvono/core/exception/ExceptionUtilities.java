package com.norvono.core.exception;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.sql.SQLException;

public final class ExceptionUtilities {

    private ExceptionUtilities() {
    }

    /**
     * Prints the stack trace of the throwable to standard error, followed by
     * the chained next exceptions of an SQLException.
     */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof SQLException) {
            SQLException next = ((SQLException) throwable).getNextException();
            while (next != null) {
                next.printStackTrace();
                next = next.getNextException();
            }
        }
    }

    /**
     * Reduces a throwable to one that any client can deserialize: reflection
     * wrappers are replaced by what they wrap, and a throwable of a class
     * outside the Java platform and this product is replaced by a plain
     * Exception with its class name, message and stack trace. Causes are
     * reduced the same way. Null stays null.
     */
    public static Throwable reduceThrowable(Throwable throwable) {
        while (throwable instanceof InvocationTargetException || throwable instanceof UndeclaredThrowableException) {
            Throwable wrapped = throwable.getCause();
            if (wrapped == null) {
                break;
            }
            throwable = wrapped;
        }
        if (throwable == null) {
            return null;
        }
        String className = throwable.getClass().getName();
        Throwable cause = throwable.getCause();
        Throwable reducedCause = reduceThrowable(cause);
        if ((className.startsWith("java.") || className.startsWith("javax.") || className.startsWith("com.norvono."))
                && reducedCause == cause) {
            return throwable;
        }
        Exception reduced = new Exception(className + ": " + throwable.getMessage(), reducedCause);
        reduced.setStackTrace(throwable.getStackTrace());
        return reduced;
    }
}
