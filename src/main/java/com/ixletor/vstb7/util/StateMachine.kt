package com.ixletor.vstb7.util

import kotlin.reflect.KClass

/**
 * The result of handling an event: the state to move to and the action to run once the move is
 * made.
 */
class TransitionInfo<S>(val state: S, val action: (() -> Unit)? = null)

/**
 * A state of a [StateMachine]. A leaf state holds its active values; a composed state maps each
 * region (sub-machine name) to the region's own [State].
 */
data class State<S>(
    private val values: List<S>,
    val valueMap: Map<Any, State<*>> = emptyMap()
) {
    fun activeValues(): List<S> = values

    companion object {
        /**
         * The state before the machine starts: a transition from it enters the initial states.
         */
        @JvmField
        val STATE_EMPTY: State<Any> = State(emptyList())
    }
}

/**
 * A state machine over the states [S] and the events [E], run with the context [C]. A machine
 * either has a transition handler of its own or is made of sub-machines (regions) that run side
 * by side, each receiving the events of its event class.
 */
class StateMachine<C, S : Any, E : Any> private constructor(
    private val context: C,
    private val events: KClass<*>,
    private val initialValues: List<S>,
    private val handler: ((C, S, E) -> TransitionInfo<S>?)?,
    private val regions: Map<Any, StateMachine<C, *, *>>
) {

    /**
     * Applies [event] to [state] and returns the new state. From [State.STATE_EMPTY] the machine
     * enters its initial states and the event is not applied. Events of another class leave the
     * state as it is. The actions of the transitions run after the new state is known.
     */
    fun transition(state: State<*>, event: Any): State<*> {
        if (state === State.STATE_EMPTY) {
            return initialState()
        }
        val actions = mutableListOf<() -> Unit>()
        val next = step(state, event, actions)
        actions.forEach { it() }
        return next
    }

    private fun initialState(): State<*> =
        if (regions.isEmpty()) {
            State(initialValues)
        } else {
            State(initialValues, regions.mapValues { (_, machine) -> machine.initialState() })
        }

    @Suppress("UNCHECKED_CAST")
    private fun step(state: State<*>, event: Any, actions: MutableList<() -> Unit>): State<*> {
        if (!events.isInstance(event)) {
            return state
        }
        if (regions.isNotEmpty()) {
            val valueMap = state.valueMap.mapValues { (region, regionState) ->
                regions[region]?.step(regionState, event, actions) ?: regionState
            }
            return if (valueMap == state.valueMap) state else State(state.activeValues(), valueMap)
        }
        val handle = handler ?: return state
        val current = state.activeValues().firstOrNull() as? S ?: return state
        val transition = handle(context, current, event as E) ?: return state
        transition.action?.let { actions.add(it) }
        return if (transition.state == current) state else State(listOf(transition.state))
    }

    /**
     * Collects the configuration of a machine.
     */
    class StateMachineBuilder<C, S : Any, E : Any> internal constructor(
        private val context: C,
        private val events: KClass<*>
    ) {
        private var initialValues: List<S> = emptyList()
        private var handler: ((C, S, E) -> TransitionInfo<S>?)? = null
        private val regions = linkedMapOf<Any, StateMachine<C, *, *>>()

        /**
         * Sets the state the machine starts in.
         */
        fun initial(state: S) {
            initialValues = listOf(state)
        }

        /**
         * Sets the function that maps (context, state, event) to a transition, or null for none.
         */
        fun transitionHandler(handler: (C, S, E) -> TransitionInfo<S>?) {
            this.handler = handler
        }

        /**
         * Adds the sub-machine for the region [initialState] of this machine; it runs over
         * [states] and receives the events of class [events].
         */
        fun <SS : Any, EE : Any> subMachine(
            states: Array<SS>,
            name: KClass<SS>,
            events: KClass<out EE>,
            initialState: S,
            configuration: (StateMachineBuilder<C, SS, EE>) -> Unit
        ) {
            val builder = StateMachineBuilder<C, SS, EE>(context, events)
            configuration(builder)
            regions[initialState] = builder.build()
        }

        internal fun build(initialStates: List<S>? = null): StateMachine<C, S, E> =
            StateMachine(context, events, initialStates ?: initialValues, handler, regions)
    }

    companion object {
        /**
         * Creates a machine over [states] and [events] starting in [initialStates] (all of them
         * active at once when it is made of sub-machines).
         */
        fun <C, S : Any, E : Any> create(
            context: C,
            states: KClass<S>,
            events: KClass<E>,
            initialStates: Array<S>,
            configuration: (StateMachineBuilder<C, S, E>) -> Unit
        ): StateMachine<C, S, E> {
            val builder = StateMachineBuilder<C, S, E>(context, events)
            configuration(builder)
            return builder.build(initialStates.toList())
        }
    }
}
