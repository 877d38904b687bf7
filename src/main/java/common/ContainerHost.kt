package common

/** An activity that holds the main fragment container, whose id is in its containerIds. */
interface ContainerHost
