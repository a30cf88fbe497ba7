package app.viewtypes

/** Keeps the mapping between the view types of nested adapters and those of their parent. */
interface TypeStorage
