package consent

/** The save-photos consent client as screens hold it (implemented by app.starter.callbacks.ConsentManager). */
interface ConsentService
