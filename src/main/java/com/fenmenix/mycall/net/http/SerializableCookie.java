/*
 * Wraps an Apache HttpClient cookie so that it can pass through Java serialization. writeObject
 * streams the cookie's name, value, comment, domain, expiry date, path, version and secure flag.
 * readObject reads the same fields back, in the same order, into a new BasicClientCookie, and
 * getCookie returns that rebuilt cookie when one exists.
 */
package com.fenmenix.mycall.net.http;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 6374381828722046732L;
    private transient BasicClientCookie clientCookie;
    private transient final Cookie cookie;

    public SerializableCookie(Cookie cookie)
    {
        this.cookie = cookie;
    }

    /**
     * The read order must match writeObject field for field. The first two strings supply the name
     * and value that the BasicClientCookie constructor needs, and any failure is rethrown
     * unchecked through Lombok's sneakyThrow.
     */
    private void readObject(ObjectInputStream in)
    {
		try {
			
			String name = (String) in.readObject();
			String value = (String) in.readObject();
			
	        clientCookie = new BasicClientCookie(name, value);
	        
	        clientCookie.setComment((String) in.readObject());
	        clientCookie.setDomain((String) in.readObject());
	        clientCookie.setExpiryDate((Date) in.readObject());
	        clientCookie.setPath((String) in.readObject());
	        clientCookie.setVersion((int) in.readInt());
	        clientCookie.setSecure((boolean) in.readBoolean());
			
		} catch (Throwable e) {
			throw lombok.Lombok.sneakyThrow(e);
		}
    }

    private void writeObject(ObjectOutputStream out)
    {
        try {
            out.writeObject(cookie.getName());
            out.writeObject(cookie.getValue());
            out.writeObject(cookie.getComment());
            out.writeObject(cookie.getDomain());
            out.writeObject(cookie.getExpiryDate());
            out.writeObject(cookie.getPath());
            out.writeInt(cookie.getVersion());
            out.writeBoolean(cookie.isSecure());
        } catch(Throwable e) {
            throw lombok.Lombok.sneakyThrow(e);
        }
       
    }

    /**
     * clientCookie is set only by deserialization, so it wins when present; an object built with
     * the constructor returns the cookie it wraps.
     */
    public Cookie getCookie() {
    	Cookie bestCookie = cookie;
		if (clientCookie != null)
			bestCookie = clientCookie;
		return bestCookie;
    }
}
