/*
 * Wraps a java.util.concurrent Executor as a module-internal TaskRunner.
 */
package app.concurrent

import java.util.concurrent.Executor

internal class ExecutorAdapter(private val executor: Executor) : TaskRunner {}
