/*
 * Linked-list stack of long values: push links a new node in front of head, and pop unlinks and
 * returns head, throwing a plain Exception when the stack is empty.
 */
package fenterio.scientificcalculatorproadfree;

public class LongStack
{
	Node head = null;

	public void push(long number)
	{
		if(head == null) head = new Node(number);
		else
		{
			Node n = new Node(number);
			n.next = head;
			head = n;
		}
	}
	public long pop() throws Exception
	{
		if(head == null) throw new Exception();
		long d = head.data;
		head = head.next;
		return d;
	}

	public class Node
	{
		long data;
		Node next = null;
		
		public Node(long data)
		{
			this.data = data;
		}
	}
}
