package callbacks

/** The toolbar's callback type that ToolbarFragment stands under; its back/close handlers are its own. */
interface ToolbarCallbacks
