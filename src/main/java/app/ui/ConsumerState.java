package app.ui;

import kotlinx.coroutines.flow.Flow;

/**
 * A flow of one-shot events, such as EventBuffer: each event reaches one collector once.
 */
public interface ConsumerState extends Flow<Object> {
}
