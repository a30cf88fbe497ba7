package com.lorlerio.dailyalert.ui.main

import app.alert.PermissionTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The prompts the main screen shows after start (notification action, permissions, rating,
 * update), one at a time in priority order, lowest first. Each pending task runs once: it is taken
 * off the pending list, and executed only if shouldRun agrees.
 */
class PromptQueue(val scope: CoroutineScope) {
    val tasksByName = LinkedHashMap<String, PermissionTask>()
    val taskList = ArrayList<PermissionTask>()
    val pendingTasks = ArrayList<PermissionTask>()
    var isRunning = false
    var isFinished = false

    fun add(task: PermissionTask) {
        tasksByName.put(task.name, task)?.let { taskList.remove(it); pendingTasks.remove(it) }
        taskList.add(task)
        pendingTasks.add(task)
    }

    /** Starts a run unless one is going; a finished queue runs again only for tasks added since. */
    fun start() {
        if (isRunning || pendingTasks.isEmpty()) return
        isRunning = true
        isFinished = false
        scope.launch { runTasks() }
    }

    suspend fun runTasks() {
        while (true) {
            val next = pendingTasks.minByOrNull { it.priority } ?: break
            pendingTasks.remove(next)
            if (next.shouldRun()) next.execute()
        }
        isRunning = false
        isFinished = true
    }
}

/** Holds the main screen's prompt queue. */
class PromptLauncher(val taskQueue: PromptQueue)
