/*
 * Client stub that passes each event code and its data to the command manager, with true as the
 * third argument.
 */
package app.payment;

import app.action.handlers.CommandManager;
import app.plugin.aidl.Client;

public class StatusForwarder extends Client.ClientStub {
		public StatusForwarder(LocalServiceConfig local) {
			
		}
		
		@Override
		public void notifyEvent(int event, String data) {
			CommandManager.getInstance().onReceiveServerCommand(event, data, true);
		}
	}
