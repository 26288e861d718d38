/*
 * A last-in, first-out stack of strings, kept as a singly linked list whose head is the top. push
 * links a new node before head, pop unlinks it, and toString joins all items from newest to
 * oldest, so pushing "a" then "b" gives "ba".
 */
package fenterio.scientificcalculatorproadfree;

public class StringStack {

    Node head = null;

    public String toString() {
        if (head == null) {
            return "";
        }
        String s = head.data;
        Node temp = head;
        while (temp.next != null) {
            s = s + temp.next.data;
            temp = temp.next;
        }

        return s;
    }

    public class Node {
        String data;
        Node next = null;

        public Node(String data) {
            this.data = data;
        }
    }

    public void push(String s) {
        // Null is dropped, so when items come only through push, pop returns null only for an
        // empty stack.
        if (s == null) return;
        if (head == null) {
            head = new Node(s);
        } else {
            Node temp = new Node(s);
            temp.next = head;
            head = temp;
        }
    }

    public String pop() {
        if (head == null) {
            return null;
        }
        String dat = head.data;
        head = head.next;
        return dat;
    }
}
